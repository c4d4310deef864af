/*
 * Checks how HttpResultObserver routes a result. onNext passes the data to onSuccess only when the
 * status is exactly "SUCCESS", and sends any other status or a null result to onFailure. onError
 * hands the throwable to handleError. Recorder keeps the last value each callback received, and
 * the result helper builds an HttpResult from four fields.
 */
package com.dalbenix.securitycommunity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalbenix.securitycommunity.bean.HttpResult;

import java.io.IOException;

import org.junit.Test;

public class HttpResultObserverTest {

    /**
     * Each field stays null until its callback runs, so the assertions also prove which callbacks
     * did not run.
     */
    static class Recorder extends HttpResultObserver<String> {
        String data;
        String message;
        String code;
        Throwable error;

        @Override
        public void onSuccess(String result) {
            data = result;
        }

        @Override
        public void onFailure(String message, String errorCode) {
            this.message = message;
            this.code = errorCode;
        }

        @Override
        public void handleError(Throwable t) {
            error = t;
        }
    }

    private static HttpResult<String> result(String status, String data, String errInfo, String errCode) {
        HttpResult<String> result = new HttpResult<>();
        result.setStatus(status);
        result.setData(data);
        result.setErrInfo(errInfo);
        result.setErr_code(errCode);
        return result;
    }

    @Test
    public void onlySuccessStatusReachesOnSuccess() {
        Recorder ok = new Recorder();
        ok.onNext(result("SUCCESS", "data", null, null));
        assertEquals("data", ok.data);
        assertNull(ok.message);

        Recorder failed = new Recorder();
        failed.onNext(result("FAIL", "data", "密码错误", "101"));
        assertNull(failed.data);
        assertEquals("密码错误", failed.message);
        assertEquals("101", failed.code);

        // The status match is case-sensitive: "success" in lower case goes to onFailure with the
        // result's errInfo.
        Recorder lowerCase = new Recorder();
        lowerCase.onNext(result("success", "data", "状态不对", null));
        assertNull(lowerCase.data);
        assertEquals("状态不对", lowerCase.message);

        Recorder empty = new Recorder();
        // A null result still reaches onFailure, carrying the observer's own fixed message.
        empty.onNext(null);
        assertEquals("返回内容为空!", empty.message);

        Recorder broken = new Recorder();
        IOException e = new IOException();
        broken.onError(e);
        assertSame(e, broken.error);
        assertNull(broken.message);
    }
}
