// Stand-in for the Zendesk SDK: an anonymous user.
package zendesk.core;

public class AnonymousIdentity implements Identity {
}
