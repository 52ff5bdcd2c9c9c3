// Stand-in for the Supersonic SDK's ConfigFile (the real SDK needs Supersonic's servers): the mediation
// plugin data would go to Supersonic's reports, which no machine here reaches, so it is only accepted.
package com.supersonic.mediationsdk.config;

public class ConfigFile {
    private static final ConfigFile configFile = new ConfigFile();

    public static ConfigFile getConfigFile() {
        return configFile;
    }

    public void setPluginData(String pluginType, String pluginVersion, String pluginFrameworkVersion) {
    }
}
