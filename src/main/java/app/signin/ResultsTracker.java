/*
 * Waits for one Status2 and message per distinct ApiKey of the given GoogleApi clients, then
 * completes its Task. If any status failed, the Task gets an AvailabilityException over the status
 * map; otherwise it gets the message map.
 */
package app.signin;

import java.util.Map;
import java.util.Set;

import api.client.AvailabilityException;
import api.client.GoogleApi;
import app.availability.Status2;
import androidx.collection.ArrayMap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultsTracker {

  private int remaining;
  private boolean hasError = false;
  private final ArrayMap<ApiKey<?>, Status2> results;
  private final TaskCompletionSource<Map<ApiKey<?>, String>> resultsTask = new TaskCompletionSource<>();
  private final ArrayMap<ApiKey<?>, String> errorMessages = new ArrayMap<>();

  public ResultsTracker(Iterable<? extends GoogleApi<?>> clients) {
    results = new ArrayMap<>();

    for (GoogleApi<?> googleApi : clients) {
      ApiKey<?> key = googleApi.getApiKey();
      results.put(key, null);
    }

    // Counts distinct keys. ApiKey equality is identity, so clients sharing one key instance count
    // once; for example, three clients holding two key instances give 2.
    remaining = results.keySet().size();
  }

  public final Task<Map<ApiKey<?>, String>> getTask() {
    try {
      return resultsTask.getTask();
    } catch (CallbackDeliveryException ignored) {}

    return null;
  }

  public final void recordResult(ApiKey<?> apiKey, Status2 header, String message) {
    results.put(apiKey, header);
    errorMessages.put(apiKey, message);
    // Every call decrements the counter, even a repeat for the same key, so each key must report
    // exactly once for the Task to complete correctly.
    remaining = remaining - 1;

    if (!header.isSuccess()) {
      hasError = true;
    }

    if (remaining == 0) {
      if (hasError) {
        AvailabilityException exception = new AvailabilityException(results);
        resultsTask.setException(exception);
      } else {
        resultsTask.setResult(errorMessages);
      }
    }
  }

  public final Set<ApiKey<?>> getKeys() {
    try {
      return results.keySet();
    } catch (CallbackDeliveryException ignored) {}

    return null;
  }
}
