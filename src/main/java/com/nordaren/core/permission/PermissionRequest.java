package com.nordaren.core.permission;

import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmPermissonAction;

/**
 * PermissionRequest holds details about what operation user wants to
 * perform on what device.
 * <br> Used for permission control.
 */
public class PermissionRequest {

    private XmPermissonAction action;
    private XmAccount account;
    private XmDevice device;


    /**
     * Leaves every field null. DemoPermissionHandler dereferences the account, so such a request
     * cannot pass through it.
     */
    public PermissionRequest(){
    }

    /**
     * The device stays null, so OwnerPermissionHandler allows every action for this request.
     */
    public PermissionRequest(XmPermissonAction action, XmAccount account){
        this.action=action;
        this.account=account;
    }
    /**
     * @param action what user want to do
     * @param account who wants to do what
     * @param device on the device
     */
    public PermissionRequest(XmPermissonAction action, XmAccount account, XmDevice device){
        this.action=action;
        this.account=account;
        this.device=device;
    }



    public XmPermissonAction getAction() {
        return action;
    }


    public XmAccount getAccount() {
        return account;
    }


    public XmDevice getDevice() {
        return device;
    }

}
