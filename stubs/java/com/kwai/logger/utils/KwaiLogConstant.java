// Stand-in for the KwaiLog SDK's KwaiLogConstant: upload error codes.
package com.kwai.logger.utils;

public final class KwaiLogConstant {
    private KwaiLogConstant() {
    }

    public enum Error {
        REQUEST_UPLOAD(-11, "request upload failed"),
        RESPONSE_HTTP_ERROR(-12, "http error"),
        RESPONSE_RESULT_ERROR(-13, "server result error"),
        BAD_RESPONSE(-14, "bad response");

        private final int errCode;
        private final String errMsg;

        Error(int errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
