/*
 * Identifies an Api as a map key, as in ResultsTracker. Every instance comes from of, so it is
 * anonymous with null options. As a result equals holds only for the same object, and hashCode is
 * that object's identity hash, fixed in the constructor.
 */
package app.signin;

import api.client.Api;

import app.account.rpc.ObjectUtils;

public final class ApiKey<O extends Api.Options> {

	private final boolean anonymous;
	private final Api<O> api;
	private final O options;
	private final int hashValue;

	private ApiKey(Api<O> api) {
		this.anonymous = true;
		this.api = api;
		this.options = null;
		this.hashValue = System.identityHashCode(this);
	}

	public static <O extends Api.Options> ApiKey<O> of(Api<O> api) {
		try {
			return new ApiKey<>(api);
		} catch (ProtocolMismatchException ignored) {}

		return null;
	}

	public final String getApiName() {
		try {
			return api.getName();
		} catch (ProtocolMismatchException ignored) {}

		return null;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		try {
			if (!(other instanceof ApiKey)) {
				return false;
			}

			ApiKey<?> apiKey = (ApiKey<?>) other;

			// Both keys are always anonymous, so this is false and two distinct keys never compare
			// equal.
			return !anonymous &&
					!apiKey.anonymous &&
					ObjectUtils.equal(api, apiKey.api) &&
					ObjectUtils.equal(options, apiKey.options);

		} catch (ProtocolMismatchException ignored) {}

		return false;
	}

	@Override
	public final int hashCode() {
		return hashValue;
	}
}
