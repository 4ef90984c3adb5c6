/*
 * Robolectric tests for the full-screen image viewer, fed by a local HTTP server that serves one
 * generated 40×80 PNG for any path. The server answers 404 for missing.png. For cut.png it
 * announces twice the length it sends, and it counts only requests whose User-Agent starts with
 * okhttp. Each test opens the activity with a URL list and a start index, then pumps the main
 * looper until a condition holds. After that it checks views, toasts, dialogs and files.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jinjhm.xnaoiu.iga.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.adapter.ImageDetailsAdapter;
import tai.mengzhu.circle.view.wallpaper.SlidingRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailsActivityTest {

    private HttpServer server;
    /**
     * Ends in /img/ so that tests only append a file name. The port is the one the server picked
     * when it was bound.
     */
    private String base;
    private byte[] png;
    // downloads through OkHttp, apart from Glide's loads
    private final AtomicInteger downloads = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank image that is 40 pixels wide, so a background as wide as the screen can only
        // come from scaling.
        ImageIO.write(new BufferedImage(40, 80, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Port 0 lets the system choose a free port, which is read back into base after start. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text null instead of throwing, so
            // such requests simply go uncounted.
            if (String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")).startsWith("okhttp")) downloads.incrementAndGet();
            String name = exchange.getRequestURI().getPath();
            // The declared length is png.length, or twice that for cut.png. A 404 still sends the
            // PNG as its body.
            exchange.sendResponseHeaders(name.endsWith("missing.png") ? 404 : 200, name.endsWith("cut.png") ? png.length * 2 : png.length);
            exchange.getResponseBody().write(png); // cut.png breaks off midway
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds the intent the viewer reads, with the URL list under data and the start index under
     * position. setup then runs create through resume.
     */
    private ImageDetailsActivity open(int position, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(urls)))
                .putExtra("position", position);
        return Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
    }

    private static RecyclerView pager(ImageDetailsActivity activity) { // the SlidingRecyclerView's own list
        // Child 0 is the tip text that the drag test reads.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(1);
    }

    /**
     * Polls for up to ten seconds, running pending main-looper tasks each round so that callbacks
     * from background loads are delivered. The final assert fails the test on time-out.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void opensAtPositionAndSettledPageSetsBackground() throws Exception {
        ImageDetailsActivity activity = open(1, base + "a.png", base + "b.png", base + "c.png");
        ImageDetailsAdapter adapter = (ImageDetailsAdapter) pager(activity).getAdapter();
        // The start page, b.png at index 1, is reported before any load finishes.
        assertEquals(base + "b.png", adapter.getCurrentUrl());
        ImageView background = activity.findViewById(R.id.ivImage);
        waitFor(() -> background.getDrawable() != null);
        // The source image is only 40 pixels wide, so a width equal to the screen's shows it was
        // scaled to fit.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, background.getDrawable().getIntrinsicWidth());

        pager(activity).smoothScrollToPosition(2);
        waitFor(() -> (base + "c.png").equals(adapter.getCurrentUrl()));
        List<String> pages = new ArrayList<>();
        // The listener is attached only after the page settles, so it records only changes from
        // here on.
        adapter.setListener(pages::add);
        // Feeds a second idle state by hand while the page is still c.png.
        pager(activity).getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(pages.isEmpty()); // reported only when the page changes

        activity.findViewById(R.id.ibBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyListClosesAtOnce() {
        // With no URLs the activity finishes during setup instead of showing an empty viewer.
        assertTrue(open(0).isFinishing());
    }

    /**
     * Sends one gesture at x 100. The first y is the down event, the last is the up event, and the
     * rest are moves. Events are 10 ms apart and share one down time.
     */
    private static void drag(View view, float... ys) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, 100, ys[i], 0));
        }
    }

    @Test
    public void draggingPastEitherEndShowsTipAndSpringsBack() {
        SlidingRecyclerView top = open(0, base + "a.png", base + "b.png").findViewById(R.id.recyclerView);
        TextView tip = (TextView) top.getChildAt(0);
        // Down at 100, moves to 150 and 300, up at 300: a downward pull on the first page.
        drag(top, 100, 150, 300, 300);
        assertEquals("已经到顶啦", tip.getText().toString());
        // After the up event the inner list is back at y 0.
        assertEquals(0f, top.getChildAt(1).getY(), 0f);

        SlidingRecyclerView bottom = open(1, base + "a.png", base + "b.png").findViewById(R.id.recyclerView);
        // Mirror case: an upward pull on the last page.
        drag(bottom, 300, 250, 100, 100);
        assertEquals("已经到底啦", ((TextView) bottom.getChildAt(0)).getText().toString());
        assertEquals(0f, bottom.getChildAt(1).getY(), 0f);
    }

    /**
     * Gathers the text of every TextView in the tree, depth first, so a dialog's message can be
     * checked without knowing its view ids.
     */
    private static String text(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text += text(((ViewGroup) view).getChildAt(i));
        return text;
    }

    @Test
    public void downloadsOnceIntoDownloadPath() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageDetailsActivity activity = open(0, base + "d.png");
        File dest = new File(App.getContext().getDownloadPath() + "/d.png");
        // Removes any file from an earlier run, so that the first click really downloads and the
        // second click finds the file the first one wrote.
        dest.delete();

        activity.findViewById(R.id.ibDownload).performClick();
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(png, Files.readAllBytes(dest.toPath()));
        assertEquals(1, downloads.get());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(dest.getPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second click on the same URL finds the file and shows a dialog instead of fetching, so
        // the OkHttp count stays at 1.
        activity.findViewById(R.id.ibDownload).performClick();
        assertEquals("已下载！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals(1, downloads.get());
    }

    @Test
    public void refusedPermissionOrUnreachableServerWritesNothing() throws Exception {
        // With the server stopped, the later download cannot connect.
        server.stop(0);
        ImageDetailsActivity activity = open(0, base + "e.png");
        activity.findViewById(R.id.ibDownload).performClick();
        // Without the permission the click only asks for it, and no dialog opens.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.ibDownload).performClick();
        // Once the permission is granted, the download fails to connect and ends with a failure
        // toast and a closed progress dialog.
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(App.getContext().getDownloadPath() + "/e.png").exists());
    }

    @Test
    public void errorStatusOrBrokenDownloadKeepsNoFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // missing.png covers an error status and cut.png a body shorter than declared. Both must
        // end in the failure toast with no file kept.
        for (String name : new String[] {"missing.png", "cut.png"}) {
            // Clearing toasts stops the first round's failure toast from satisfying the second
            // round's wait.
            ShadowToast.reset();
            open(0, base + name).findViewById(R.id.ibDownload).performClick();
            waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(name, new File(App.getContext().getDownloadPath() + "/" + name).exists());
        }
    }
}
