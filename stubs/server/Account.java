// Stand-in backend's account endpoints (JOBS.md 2.1): registers its paths on the stand-in server.
package server;

public class Account {

    static void register(StandInServer s) {
        // app_yanzhengma: sends an SMS code to "mobile"; the reply carries no code (no "yzm")
        s.on("app_yanzhengma", p -> {
            s.state.sendSms(p.get("mobile"));
            return StandInServer.ok(null);
        });
    }
}
