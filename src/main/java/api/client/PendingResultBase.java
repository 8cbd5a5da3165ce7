/*
 * Empty generic base whose type parameter is bound by the imported Play services Result.
 */
package api.client;

import com.google.android.gms.common.api.Result;

public abstract class PendingResultBase<R extends Result>
{
}
