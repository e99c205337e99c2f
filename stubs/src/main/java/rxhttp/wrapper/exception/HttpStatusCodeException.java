// Stands in for RxHttp 1.x's HttpStatusCodeException: a reply whose HTTP status is not 2xx; the localized message is the status code.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super(result);
        this.statusCode = statusCode;
        this.requestUrl = requestUrl;
        this.result = result;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResult() {
        return result;
    }
}
