/*
 * Interface for any object that reports its outcome as a Status.
 */
package api.client;

import com.google.android.gms.common.api.Status;

public abstract interface Result
{
   Status getStatus();
}
