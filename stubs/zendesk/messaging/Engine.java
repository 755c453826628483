// Stand-in for Zendesk Messaging SDK's Engine (not served by any registry here).
package zendesk.messaging;

public interface Engine {
}
