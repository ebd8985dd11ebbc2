/*
 * Background job that refreshes the cached server configuration for one country, asking the
 * primary host first and the alternate host only when that first attempt returns false.
 */
package com.nordaren.core.httpServer;

class ConfigUpdateTask implements Runnable {
    final ServerConfigManager configManager;
    final String country;

    ConfigUpdateTask(ServerConfigManager configManager, String country) {
        this.configManager = configManager;
        this.country = country;
    }

    @Override
    public void run() {
        if (!configManager.updateConfig(false, country)) {
            //使用直连服务器更新失败，借助其它云端服务器重新尝试
            configManager.updateConfig(true, country);
        }
    }
}
