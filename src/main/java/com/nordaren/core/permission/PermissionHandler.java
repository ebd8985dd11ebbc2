/*
 * Chains permission handlers so a request passes only when every linked handler allows it,
 * stopping at the first denial.
 */
package com.nordaren.core.permission;

public abstract class PermissionHandler {


    private PermissionHandler next = null;


    public PermissionHandler setNext(PermissionHandler next) {
        this.next = next;
        // Returns the new link, so calls can chain.
        return next;
    }


    public boolean check(PermissionRequest req) {
        if (!isAllowed(req)){
            return false;
        }

        return next == null || next.check(req);
    }


    protected abstract boolean isAllowed(PermissionRequest req);
}
