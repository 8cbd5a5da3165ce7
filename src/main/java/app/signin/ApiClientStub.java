/*
 * Empty class that implements GetServiceRequest and declares no members.
 */
package app.signin;

public class ApiClientStub implements GetServiceRequest {}
