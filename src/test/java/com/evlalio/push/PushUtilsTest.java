package com.evlalio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push path: BaiduReceiver reads a message through parseJson2Map before Receiver dispatches it. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

    @Test
    public void pushMessageBecomesNestedMapOfStrings() {
        Map<String, Object> map = PushUtils.parseJson2Map(
                "{\"title\":\"t\",\"custom_content\":{\"type\":3,\"msg\":\"x\"}}");
        assertEquals("t", map.get("title"));
        assertTrue(map.get("custom_content") instanceof Map);
        Map<?, ?> custom = (Map<?, ?>) map.get("custom_content");
        assertEquals("3", custom.get("type"));
        assertEquals("x", custom.get("msg"));
    }

    @Test
    public void brokenMessageGivesEmptyMap() {
        assertTrue(PushUtils.parseJson2Map("not json").isEmpty());
    }
}
