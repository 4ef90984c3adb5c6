/*
 * Tests DbHelper queries against the bundled database, copied afresh before each test. It covers
 * type order, image lists per type with a limit, models for a type, and paged model reads.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.Start;
import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void setUp() {
        Start.install();
    }

    @Test
    public void queriesTheBundledDatabase() {
        assertEquals(Arrays.asList("动漫", "萌宠", "风景"), DbHelper.queryTypes());
        assertEquals(Arrays.asList("https://example.com/wallpaper/pet/1.jpg", "https://example.com/wallpaper/pet/2.jpg",
                "https://example.com/wallpaper/pet/3.jpg", "https://example.com/wallpaper/pet/4.jpg"), DbHelper.queryImagesByType("萌宠", 60));
        assertEquals(4, DbHelper.queryImages().size());
        List<DataModel> greetings = DbHelper.queryModelsByType("早安");
        assertEquals(2, greetings.size());
        assertEquals("早安二", greetings.get(1).title);
        assertEquals("新的一天", greetings.get(1).content);
    }

    @Test
    public void queryImagesByTypeStopsAtTheLimit() {
        assertEquals(60, DbHelper.queryImagesByType("风景", 60).size());
        // 风景 holds 66 images, so a limit of 60 cuts the list and a limit of 100 returns all of
        // them.
        assertEquals(66, DbHelper.queryImagesByType("风景", 100).size());
    }

    @Test
    public void queryModelsSkipsRowsAndMarksThePosition() {
        // With arguments 3, 1 and 2 the result is the second and third stories, both flagged 3.
        List<DataModel> models = DbHelper.queryModels(3, 1, 2);
        assertEquals(2, models.size());
        assertEquals("壁纸故事2", models.get(0).title);
        assertEquals("https://example.com/story/3.jpg", models.get(1).img);
        assertEquals("第3个故事", models.get(1).content);
        assertEquals(3, models.get(0).flag);
        assertEquals(3, models.get(1).flag);
    }

    @Test
    public void unknownTypeHasNoModels() {
        // An unknown type gives an empty list, not null.
        assertTrue(DbHelper.queryModelsByType("无此类型").isEmpty());
    }
}
