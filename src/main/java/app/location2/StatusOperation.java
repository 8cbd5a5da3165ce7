/*
 * Base for the location operations whose result is a Status; a failure is reported as the failing
 * Status itself.
 */
package app.location2;

import com.google.android.gms.common.api.Status;

import api.client.ApiClient;
import com.google.android.gms.common.api.Result;
import app.location.LocationClientConstants;

abstract class StatusOperation extends LocationClientConstants.LocationApiResult {
    public StatusOperation(ApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
