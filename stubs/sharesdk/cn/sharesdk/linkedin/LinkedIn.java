// Stand-in for MobTech ShareSDK (cn.sharesdk): the LinkedIn platform's name.
package cn.sharesdk.linkedin;

public class LinkedIn {

    public static final String NAME = "LinkedIn";
}
