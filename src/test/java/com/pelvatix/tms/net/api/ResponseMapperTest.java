/*
 * Unit tests for ResponseMapper.checkResult and extractData, run under Robolectric with HttpResult
 * bodies that carry a fixed message and data. checkResult either returns the very same body or
 * throws ApiException. refused captures that exception and fails the test when none is thrown.
 */
package com.pelvatix.tms.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.net.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseMapperTest {

    private static HttpResult<String> body(String code, boolean success) {
        HttpResult<String> body = new HttpResult<>();
        body.setCode(code);
        body.setSuccess(success);
        body.setMsg("库存不足");
        body.setData("data");
        return body;
    }

    private static ApiException refused(HttpResult<String> body) {
        try {
            ResponseMapper.checkResult(body);
        } catch (ApiException e) {
            return e;
        }
        // fail throws AssertionError, so the return below only satisfies the compiler; the null
        // check lets the message be built for a null body.
        fail("accepted " + (body == null ? null : body.getCode()));
        return null;
    }

    @Test
    public void successBodyPassesAndItsDataIsExtracted() {
        // Code 000 passes even with success false, and a true flag below passes even with code
        // 123, so either one is enough to accept a body.
        HttpResult<String> ok = body("000", false);
        assertSame(ok, ResponseMapper.checkResult(ok));
        assertEquals("data", ResponseMapper.extractData(ok));
        HttpResult<String> flagged = body("123", true);
        assertSame(flagged, ResponseMapper.checkResult(flagged));
    }

    @Test
    public void failureCodesBecomeApiExceptions() {
        ApiException failure = refused(body("1003", false));
        // An ordinary failure code becomes FAIL, with the server's code as title, its msg as
        // detail and no callback.
        assertEquals(ApiException.ErrorType.FAIL, failure.getType());
        assertEquals("1003", failure.getTitle());
        assertEquals("库存不足", failure.getDetail());
        assertNull(failure.getCallback());

        // Code 90000107 replaces the server's msg with the login-expired text and attaches a
        // callback.
        ApiException expired = refused(body("90000107", false));
        assertEquals("登录已过期，请重新登录", expired.getDetail());
        assertNotNull(expired.getCallback());

        // A null body is an ERROR rather than a FAIL, titled 001.
        ApiException empty = refused(null);
        assertEquals("001", empty.getTitle());
        assertEquals(ApiException.ErrorType.ERROR, empty.getType());
    }
}
