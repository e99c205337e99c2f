// Stands in for RxHttp 1.x's Progress: percent, bytes done, total bytes and, once complete, the result.
package rxhttp.wrapper.entity;

public class Progress<T> {
    private int progress;
    private long currentSize;
    private long totalSize;
    private T result;
    private boolean completed;

    public Progress() {
    }

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** The final emission of a download: carries its result. */
    public static <T> Progress<T> completed(T result, long currentSize, long totalSize) {
        Progress<T> p = new Progress<>(100, currentSize, totalSize);
        p.result = result;
        p.completed = true;
        return p;
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public T getResult() {
        return result;
    }

    public boolean isCompleted() {
        return completed;
    }
}
