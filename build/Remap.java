/*
 * Copies a jar entry by entry into a new jar. Each .class entry is read by ASM, passed through a
 * ClassRemapper driven by the anonymous Remapper, and written back. Every entry without the .class
 * suffix is copied byte for byte. The single mapping rule drops the leading org/jetbrains/kotlin/
 * from internal names under the shaded prefix, and ClassRemapper applies it to every type
 * reference the reader visits.
 */
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites a compiler plugin built for the shaded Kotlin compiler
 * (org/jetbrains/kotlin/com/intellij/...) so the unshaded one can load it.
 * Usage: java -cp asm.jar:asm-commons.jar Remap.java in.jar out.jar
 */
public class Remap {

    private static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

    public static void main(String[] args) throws Exception {
        // Example: org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
        // com/intellij/psi/PsiElement. In contrast, org/jetbrains/kotlin/psi/KtFile stays as it
        // is, because it lacks the com/intellij/ part.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return internalName.startsWith(SHADED) ? internalName.substring("org/jetbrains/kotlin/".length()) : internalName;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry is built from the name alone, so the input's size and CRC are not
                // carried over. They would no longer match a rewritten class.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
