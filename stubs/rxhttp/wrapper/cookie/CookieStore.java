package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for RxHttp's disk cookie jar (RxHttp is not served):
 * keeps each host's cookies in a file of the directory.
 */
public class CookieStore implements CookieJar {

    public final File dir;

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> jar = new LinkedHashMap<>();
        for (Cookie cookie : read(url)) jar.put(cookie.name(), cookie);
        for (Cookie cookie : cookies) jar.put(cookie.name(), cookie);
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : jar.values()) {
            if (cookie.expiresAt() > System.currentTimeMillis()) sb.append(cookie).append('\n');
        }
        try {
            dir.mkdirs();
            Files.write(new File(dir, url.host()).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) list.add(cookie);
        }
        return list;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        File file = new File(dir, url.host());
        if (!file.exists()) return list;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) list.add(cookie);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
