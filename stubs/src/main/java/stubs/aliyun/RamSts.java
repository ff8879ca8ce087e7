// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

/**
 * RAM and STS (reached over HTTPS): the users that own the stand-in's keys, roles with their attached
 * policies, and the caller's identity. Every key belongs to a RAM user of the one account
 * {@link CloudState#ACCOUNT_ID}.
 */
final class RamSts {
    private RamSts() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("ListUsers", c -> {
            int max = c.integer("MaxItems", 100, 1, 1000);
            int from = c.integer("Marker", 0, 0, Integer.MAX_VALUE);
            List<Res> users = c.st.users;
            int to = Math.min(users.size(), from + max);
            Res out = new Res().with("Users", new ArrayList<>(users.subList(Math.min(from, to), to)))
                    .with("IsTruncated", to < users.size());
            return to < users.size() ? out.with("Marker", String.valueOf(to)) : out;
        });
        a.put("GetRole", c -> new Res().with("Role", role(c)));
        a.put("CreateRole", RamSts::createRole);
        a.put("AttachPolicyToRole", c -> {
            c.oneOf("PolicyType", null, "System", "Custom");
            String type = c.req("PolicyType");
            String policy = c.req("PolicyName");
            // Only a Custom type is refused, and always as a policy that does not exist, while any
            // System policy name is attached without checking that it exists; on RAM an existing
            // custom policy can be attached, and a name that matches no policy of either type is
            // refused.
            if (type.equalsIgnoreCase("Custom")) {
                throw RpcError.notFound("EntityNotExist.Policy", "The policy does not exist: " + policy + ".");
            }
            List<String> policies = role(c).list("_Policies");
            if (policies.contains(policy)) {
                throw new RpcError(409, "EntityAlreadyExists.Role.Policy", "The policy is attached to the role already.");
            }
            policies.add(policy);
            return new Res();
        });
        a.put("GetCallerIdentity", c -> {
            Res user = CloudState.find(c.st.users, null, "_AccessKeyId", c.req("AccessKeyId"));
            return new Res().with("IdentityType", "RAMUser").with("AccountId", CloudState.ACCOUNT_ID)
                    .with("UserId", user.s("UserId")).with("PrincipalId", user.s("UserId")).with("RoleId", "")
                    .with("Arn", "acs:ram::" + CloudState.ACCOUNT_ID + ":user/" + user.s("UserName"));
        });
    }

    private static Res role(Call c) {
        String name = c.req("RoleName");
        Res role = CloudState.find(c.st.roles, null, "RoleName", name);
        if (role == null) {
            throw RpcError.notFound("EntityNotExist.Role", "The role does not exist: " + name + ".");
        }
        return role;
    }

    private static Res createRole(Call c) {
        String name = c.req("RoleName");
        if (!name.matches("[A-Za-z0-9.-]{1,64}")) {
            throw RpcError.bad("InvalidParameter.RoleName.InvalidChars", "The role name " + name + " is not valid.");
        }
        String document = c.req("AssumeRolePolicyDocument");
        try {
            JsonParser.parseString(document).getAsJsonObject();
        } catch (RuntimeException e) {
            throw RpcError.bad("MalformedPolicyDocument", "The policy document is not a JSON object.");
        }
        if (CloudState.find(c.st.roles, null, "RoleName", name) != null) {
            throw new RpcError(409, "EntityAlreadyExists.Role", "The role already exists: " + name + ".");
        }
        String now = CloudState.now();
        Res role = new Res().with("RoleId", String.valueOf(300000000000000000L + c.st.roles.size() + 1))
                .with("RoleName", name).with("Arn", "acs:ram::" + CloudState.ACCOUNT_ID + ":role/" + name.toLowerCase())
                .with("Description", c.str("Description", "")).with("AssumeRolePolicyDocument", document)
                .with("CreateDate", now).with("UpdateDate", now).with("_Policies", new ArrayList<String>());
        c.st.roles.add(role);
        return new Res().with("Role", role);
    }
}
