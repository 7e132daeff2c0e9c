/*
 * Holds no members, and its private constructor stops instances from being created.
 */
package com.example.newwind.integration.emi;

final class NewWindEmiPlugin {
    private NewWindEmiPlugin() {
    }
}
