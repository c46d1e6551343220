package cn.m4399.operate;

/**
 * Stand-in for the account service's signed-in user (see OperateCenter).
 */
public class User {
    private final String name;
    boolean phoneBound;

    User(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "User{name=" + name + ", phoneBound=" + phoneBound + "}";
    }
}
