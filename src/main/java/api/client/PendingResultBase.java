package api.client;

public abstract class PendingResultBase<R extends Result>
{
}
