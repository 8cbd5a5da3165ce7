package api.client;

public interface ResultCallback<R extends Result>
{
   void onResult(R result);
}
