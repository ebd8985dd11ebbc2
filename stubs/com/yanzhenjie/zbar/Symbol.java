/**
 * Stand-in for com.yanzhenjie.zbar.Symbol (ZBar for Android, not on Maven Central): one decoded code and
 * its text.
 */
package com.yanzhenjie.zbar;

public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Symbol{" + data + "}";
    }
}
