// Stands in for RxHttp 1.x's generated RxHttp class: builds a request on a Param, sends it with OkHttp, parses with Gson, answers as RxJava2 Observables.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallalor.cly.sdk.rxhttp.BaseUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CacheControl;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.HttpSender;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class RxHttp {
    private static final Gson GSON = new Gson();
    private Param param;
    private Scheduler scheduler = Schedulers.io();

    private RxHttp(Param param) {
        this.param = param;
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp(Param.get(format(url, formatArgs)));
    }

    public static RxHttp postForm(String url, Object... formatArgs) {
        return new RxHttp(Param.postForm(format(url, formatArgs)));
    }

    private static String format(String url, Object... args) {
        return args == null || args.length == 0 ? url : String.format(url, args);
    }

    public RxHttp setParam(Param param) {
        this.param = param;
        return this;
    }

    public RxHttp add(String key, Object value) {
        param.params.put(key, value);
        return this;
    }

    public RxHttp add(Map<String, ?> map) {
        if (map != null) param.params.putAll(map);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        param.files.add(new Object[]{key, file});
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        param.headers.add(key, value);
        return this;
    }

    /** Asks the server for the bytes from startIndex on (resuming a download). */
    public RxHttp setRangeHeader(long startIndex) {
        param.headers.set("RANGE", "bytes=" + startIndex + "-");
        return this;
    }

    public RxHttp setUrl(String url) {
        param.url = url;
        return this;
    }

    public RxHttp setJsonParams(String json) {
        param.json = json;
        return this;
    }

    /**
     * Has no effect on the request in this stub, unlike RxHttp, where false skips the global
     * parameter assembly.
     */
    public RxHttp setAssemblyEnabled(boolean enabled) {
        param.assemblyEnabled = enabled;
        return this;
    }

    public RxHttp cacheControl(CacheControl cacheControl) {
        param.cacheControl = cacheControl;
        return this;
    }

    public RxHttp tag(Object tag) {
        param.tag = tag;
        return this;
    }

    public RxHttp subscribeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /** Puts BaseUrl.advertiseUpdateUrl in front of a URL that names no host. */
    public RxHttp setDomainToadvertiseUpdateUrlIfAbsent() {
        String url = param.url;
        if (url != null && !url.startsWith("http")) {
            String base = BaseUrl.advertiseUpdateUrl;
            param.url = base.endsWith("/") && url.startsWith("/") ? base + url.substring(1)
                    : base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
        }
        return this;
    }

    private Response execute() throws IOException {
        // Sent straight on HttpSender's client, with no global parameter assembly or result
        // decoding, which RxHttp applies through its plugin hooks.
        Response response = HttpSender.getOkHttpClient().newCall(param.buildRequest()).execute();
        if (!response.isSuccessful()) {
            ResponseBody body = response.body();
            String text = body == null ? null : body.string();
            response.close();
            throw new HttpStatusCodeException(response.code(), response.request().url().toString(), text);
        }
        return response;
    }

    public Observable<String> asString() {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                if (body == null) throw new ParseException("-1", "empty body");
                return body.string();
            }
        }).subscribeOn(scheduler);
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asString().map(text -> {
            T result;
            try {
                result = GSON.fromJson(text, type);
            } catch (JsonParseException e) {
                throw new ParseException("-1", e.getMessage());
            }
            if (result == null) throw new ParseException("-1", "no data");
            return result;
        });
    }

    public Observable<Progress<String>> asDownloadProgress(String destPath) {
        return asDownloadProgress(destPath, 0);
    }

    /**
     * Writes the body to destPath, appending when offsetSize bytes are there already and the server answers
     * with a part (206); emits progress, then a completed Progress whose result is destPath.
     */
    public Observable<Progress<String>> asDownloadProgress(String destPath, long offsetSize) {
        return Observable.<Progress<String>>create(emitter -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                boolean append = offsetSize > 0 && response.code() == 206;
                long done = append ? offsetSize : 0;
                long length = body == null ? -1 : body.contentLength();
                long total = length < 0 ? -1 : done + length;
                File file = new File(destPath);
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new Progress<>(percent, done, total));
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(Progress.completed(destPath, done, total < 0 ? done : total));
                    emitter.onComplete();
                }
            }
        }).subscribeOn(scheduler);
    }
}
