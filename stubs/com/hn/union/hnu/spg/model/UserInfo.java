// Stand-in for the login SDK's user record (sign-in service not part of this code).
package com.hn.union.hnu.spg.model;

public class UserInfo {
}
