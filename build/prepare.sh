#!/bin/bash
# Build step run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied
# (classes onto the classpath), makes R and the resource apk with Debian's aapt, and rewrites the
# kotlin-android-extensions plugin for the unshaded Kotlin compiler.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/aar-classes $T/generated-sources/r && mkdir -p $T/aar $T/aar-classes $T/classes $T/test-classes $T/generated-sources/r
packages=()
res=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d $dir
  case $name in monitor|espresso-idling-resource) out=$T/test-classes ;; *) out=$T/aar-classes ;; esac
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out; fi
  done
  if [ -n "$(ls -A $dir/res 2>/dev/null)" ]; then
    res+=(-S $dir/res)
    packages+=($(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
cp -r $T/aar-classes/. $T/classes/
# resource forms that aapt1 refuses
find $T/aar -path '*/res/*' -name '*.xml' -exec perl -pi -e \
  's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/"\@id\//"\@+id\//g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $T/generated-sources/r -F $T/resources.apk
java -cp $T/aars/asm.jar:$T/aars/asm-commons.jar build/Remap.java \
  $T/aars/kotlin-android-extensions.jar $T/kotlin-android-extensions.jar
