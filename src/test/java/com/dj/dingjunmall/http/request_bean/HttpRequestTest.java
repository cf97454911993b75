/*
 * Checks how HttpRequest turns a bean's fields into string request parameters. Fields holding null
 * are left out, and @RequestParametersIgnore drops a field unless it is given false.
 * @RequestParametersKey renames a field, and @RequestParametersJson sends it as JSON under the
 * Json name. A null bean gives an empty map.
 */
package com.dj.dingjunmall.http.request_bean;

import static org.junit.Assert.assertEquals;

import com.dj.dingjunmall.annotation.RequestParametersIgnore;
import com.dj.dingjunmall.annotation.RequestParametersJson;
import com.dj.dingjunmall.annotation.RequestParametersKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HttpRequestTest {
    static class Parent {
        /**
         * This field is absent from the expected map, so inherited fields give no parameter.
         */
        String inherited = "no";
    }

    static class Bean extends Parent {
        String mobile = "13800000000";
        String code = null;
        int pageSize = 10;
        @RequestParametersIgnore
        String secret = "x";
        @RequestParametersIgnore(false)
        String kept = "k";
        @RequestParametersKey("user_name")
        String name = "li";
        /**
         * The Json name wins over the Key, so the list goes out as ids, not as other.
         */
        @RequestParametersJson("ids")
        @RequestParametersKey("other")
        List<String> list = Arrays.asList("1", "2");
    }

    @Test
    public void fieldsBecomeParametersByTheAnnotationRules() {
        Map<String, String> expected = new HashMap<>();
        expected.put("mobile", "13800000000");
        expected.put("pageSize", "10");
        expected.put("kept", "k");
        expected.put("user_name", "li");
        expected.put("ids", "[\"1\",\"2\"]");
        assertEquals(expected, new HttpRequest<>(new Bean()).getRequestParameters());
    }

    @Test
    public void nullBeanGivesNoParameters() {
        assertEquals(new HashMap<String, String>(), new HttpRequest<Bean>(null).getRequestParameters());
    }
}
