/*
 * Two-outcome callback: onSuccess delivers a result of type T, while onFailure carries no detail.
 */
package app.videolist.listener;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailure();
}
