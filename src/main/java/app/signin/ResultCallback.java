/*
 * Generic single-method callback that receives one result of type R.
 */
package app.signin;

public interface ResultCallback<R> {

	void onResult(R result);
}
