package com.calmeto.gangoffour;

public final class Manifest
{
    /**
     * Permission constant: the package name followed by ".permission.C2D_MESSAGE".
     */
    public static final class permission
    {
        /**
        * permission definition for receiving push notifications from FCM
        */
        public static final java.lang.String C2D_MESSAGE="com.calmeto.gangoffour.permission.C2D_MESSAGE";
    }
}
