package app.signin;

import java.util.Map;
import java.util.Set;

import api.client.AvailabilityException;
import api.client.GoogleApi;
import app.availability.Status2;
import app.collection.ArrayBackedMap;
import app.tasks.Task;
import app.tasks.TaskSource;

public final class ResultsTracker {

  private int remaining;
  private boolean hasError = false;
  private final ArrayBackedMap<ApiKey<?>, Status2> results;
  private final TaskSource<Map<ApiKey<?>, String>> resultsTask = new TaskSource<>();
  private final ArrayBackedMap<ApiKey<?>, String> errorMessages = new ArrayBackedMap<>();

  public ResultsTracker(Iterable<? extends GoogleApi<?>> clients) {
    results = new ArrayBackedMap<>();

    for (GoogleApi<?> googleApi : clients) {
      ApiKey<?> key = googleApi.getApiKey();
      results.put(key, null);
    }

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
