// Stand-in for the Zendesk SDK: a screen configuration.
package zendesk.configurations;

public interface Configuration {
}
