/*
 * Single-method callback receiving a boxed Boolean result, which may be null.
 */
package uni.ddzw123.utils;

public interface IUserGrantedResult {
    void onUserGranted(Boolean result);
}
