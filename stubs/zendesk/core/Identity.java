// Stand-in for the Zendesk SDK: who asks for help.
package zendesk.core;

public interface Identity {
}
