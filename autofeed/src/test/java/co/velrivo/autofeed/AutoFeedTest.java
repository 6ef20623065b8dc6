/*
 * Each test gets a new Server over a fresh temporary plug-ins folder with Steve and the op Admin
 * joined, and reads the plug-in's replies from standard output, which start redirects into a
 * buffer. run clears that buffer before it sends one console line, so expect only ever sees the
 * output of that line. The hunger line asks for a food loss of one, and the checks follow whether
 * the plug-in cancels it.
 */
package co.velrivo.autofeed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AutoFeed on the stand-in server, driven by console lines as a person would. */
public class AutoFeedTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Players and the console both print their messages to stdout, so capturing it here is how
        // every test reads the plug-in's answers.
        System.setOut(new PrintStream(out, true));
        server = new Server(folder.getRoot());
        server.load(getClass().getClassLoader());
        server.console("join Steve");
        server.console("join Admin op");
    }

    private String run(String line) throws Exception {
        out.reset();
        server.console(line);
        return out.toString();
    }

    private void expect(String line, String text) throws Exception {
        assertTrue(line, run(line).contains(text));
    }

    @Test
    public void selfToggleKeepsThePlayerFed() throws Exception {
        // Food starts at 20 and the hunger line asks for 19; the change goes through until Steve
        // toggles on, and while he is on it is cancelled, so the level stays 20.
        expect("hunger Steve", "cancelled: false, food level: 19");
        expect("as Steve /autofeed", "You will now automatically be fed!");
        expect("hunger Steve", "cancelled: true, food level: 20");
        expect("as Steve /autofeed", "You will no longer be auto fed!");
        expect("hunger Steve", "cancelled: false, food level: 19");
    }

    @Test
    public void helpShowsAdminLinesToAdminsOnly() throws Exception {
        expect("as Admin /autofeed ?", "/autofeed add <player>");
        expect("as Admin /autofeed unknown", "/autofeed add <player>");
        expect("as Steve /autofeed list", "Help Message");
        assertFalse(run("as Steve /autofeed help").contains("add <player>"));
    }

    @Test
    public void adminsManageTheList() throws Exception {
        expect("as Admin /autofeed add Alex", "Successfully added Alex");
        expect("as Admin /autofeed add Alex", "Alex is already in");
        // The listing is checked by the start of an identifier, not by the name Alex, who never
        // joined.
        expect("as Admin /autofeed list", "[36532b5e-");
        expect("as Admin /autofeed remove Alex", "Successfully removed Alex");
        expect("as Admin /autofeed remove Alex", "Alex was not in");
        expect("as Admin /autofeed toggle Alex", "Alex will now automatically be fed!");
        expect("as Admin /autofeed set Alex off", "Successfully removed Alex");
        expect("as Admin /autofeed set Alex on", "Successfully added Alex");
    }

    @Test
    public void consoleIsRefusedAndNamesAreSuggested() throws Exception {
        expect("autofeed", "Only players can use this command!");
        expect("tab Steve /autofeed a", "[Steve, Admin]");
    }

    @Test
    public void listSurvivesARestart() throws Exception {
        run("as Admin /autofeed add Alex");
        server.stop();
        // start is called again by hand, so a new Server over the same folder loads the plug-in
        // from what the stop left on disk; Alex then joins and is fed without being added again.
        start();
        run("join Alex");
        expect("hunger Alex", "cancelled: true");
    }
}
