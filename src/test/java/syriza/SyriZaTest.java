/*
 * Tests the SyriZa program in two ways. One test starts a second JVM whose main launches the
 * program, polls the AWT frames until the "Ship Distance" frame holds a JavaFX scene, prints a
 * marker line and fires "Back To Menu". The parent reads that output and expects the child to exit
 * with status 0. The other test builds a SyriZa in-process, waits for its embedded scene, and on
 * the FX thread moves the slider, fires a click, and checks the labels and marker rectangles.
 */
package syriza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class SyriZaTest {

    /**
     * Runs in the child JVM: starts the program through SyriZa.main, waits for the "Ship Distance"
     * frame to show the scene, then fires "Back To Menu".
     */
    public static void main(String[] args) throws Exception {
        SyriZa.main(args);
        // Polls for up to 30 seconds after SyriZa.main returns. Exit status 2 means the scene
        // never appeared.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            for (Frame frame : Frame.getFrames()) {
                if (frame.isShowing() && frame.getTitle().equals("Ship Distance")) {
                    // sceneOf returns null until a JFXPanel is in the content pane, so the loop
                    // keeps polling.
                    Scene scene = sceneOf(((JFrame) frame).getContentPane());
                    if (scene != null) {
                        // The parent waits for this exact text, so it must be printed before the
                        // button fires.
                        System.out.println("scene shown");
                        // main returns right after this, so whether the process ends depends on
                        // what the button's handler does.
                        Platform.runLater(() -> find(scene, Button.class, b -> b.getText().equals("Back To Menu")).fire());
                        return;
                    }
                }
            }
            Thread.sleep(100);
        }
        System.exit(2);
    }

    @Test
    public void startsAndBackToMenuEndsTheProgram() {
        assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // Runs this class's main with the same java binary and class path. Merging stderr lets
            // one reader drain all of the child's output.
            Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    SyriZaTest.class.getName()).redirectErrorStream(true).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(child.getInputStream()))) {
                String line;
                // Echoes the child's lines until the marker appears. At end of stream, line is
                // null and the next assertion fails.
                while ((line = out.readLine()) != null && !line.equals("scene shown")) {
                    System.out.println(line);
                }
                assertEquals("scene shown", line);
                assertTrue(child.waitFor(10, TimeUnit.SECONDS), "still running after Back To Menu");
                assertEquals(0, child.exitValue());
            } finally {
                // Kills the child even when an assertion fails, so no process outlives the test.
                child.destroyForcibly();
            }
        });
    }

    @Test
    public void sliderClickMovesMarkersAndUpdatesLabels() throws Exception {
        SyriZa applet = new SyriZa();
        // init runs on the Swing event thread, and the test waits for it to finish.
        SwingUtilities.invokeAndWait(applet::init);
        Scene scene = null;
        // Polls at most 300 times 100 ms, which is 30 seconds, for the JFXPanel's scene.
        for (int i = 0; i < 300 && scene == null; i++) {
            Thread.sleep(100);
            scene = sceneOf(applet.getContentPane());
        }
        // Effectively final copy, so the lambda can capture it.
        Scene shown = scene;
        onFx(() -> {
            Slider slider = find(shown, Slider.class, s -> true);
            Rectangle ion = find(shown, Rectangle.class, r -> r.getFill().equals(Color.BLUE));
            Rectangle warp = find(shown, Rectangle.class, r -> r.getFill().equals(Color.DARKBLUE));

            click(slider, 10);
            assertEquals("Electrothermal \n & Ion Drive 540Mm", label(shown, "Electrothermal").getText());
            assertEquals("Nuclear Thermal Rocket 48Mm", label(shown, "Nuclear").getText());
            assertEquals("Falcon 9 2Mm", label(shown, "Falcon 9").getText());
            assertEquals("Warp Drive Too far to display", label(shown, "Warp Drive").getText());
            assertFalse(warp.isVisible());
            // Expected horizontal offset of the blue marker after the slider moves to 10.
            assertEquals(-207.27, ion.getTranslateX(), 0.01);

            click(slider, 0);
            assertTrue(warp.isVisible());
            assertEquals("Warp Drive 0Mm", label(shown, "Warp Drive").getText());
        });
    }

    /**
     * Sets the value before firing the click, so the click handler reads the new value.
     */
    private static void click(Slider slider, double minutes) {
        slider.setValue(minutes);
        Event.fireEvent(slider, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    private static Scene sceneOf(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JFXPanel) {
                return ((JFXPanel) component).getScene();
            }
        }
        return null;
    }

    /**
     * Scans only the root's direct children and returns the first match. Having no match fails the
     * test with the type's name.
     */
    private static <T extends Node> T find(Scene scene, Class<T> type, Predicate<T> match) {
        for (Node node : scene.getRoot().getChildrenUnmodifiable()) {
            if (type.isInstance(node) && match.test(type.cast(node))) {
                return type.cast(node);
            }
        }
        throw new AssertionError("no such " + type.getSimpleName());
    }

    private static Label label(Scene scene, String prefix) {
        // Matches by prefix because each label's text ends with a distance that changes.
        return find(scene, Label.class, l -> l.getText().startsWith(prefix));
    }

    /**
     * Wraps the work in a FutureTask so that assertion errors thrown on the FX thread come back
     * out of get and fail the test. The wait is limited to 30 seconds.
     */
    private static void onFx(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        Platform.runLater(task);
        task.get(30, TimeUnit.SECONDS);
    }
}
