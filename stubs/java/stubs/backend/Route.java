// Stand-in for the app's backend server (not a library): one handler of a path of the local test server.
package stubs.backend;

/**
 * Answers one request. Handlers of one family share that family's state.
 */
public interface Route {
    Reply handle(Request request) throws Exception;
}
