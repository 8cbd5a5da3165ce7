/*
 * Unchecked exception that LocationClient.setMockMode catches and discards, keeping its recorded
 * value.
 */
package app.location2;

public class RemoteCallException2 extends RuntimeException {
}
