// Stand-in for the Zendesk Support SDK: init and the help-centre locale are accepted.
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
    }
}
