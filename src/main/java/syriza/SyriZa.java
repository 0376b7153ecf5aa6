/*
 * Shows a JavaFX chart inside a Swing applet: a slider sets elapsed minutes, and small coloured
 * squares move left by a distance proportional to each drive's speed, with labels giving that
 * distance in megameters. main builds a JFrame on the Swing event thread, calls init and start,
 * and reuses the applet's content pane. init adds a JFXPanel held in a static field, then queues
 * createScene on the JavaFX thread. createScene builds every node, wires the slider and button,
 * and sets the scene on that panel.
 */
package syriza;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SyriZa extends JApplet {

    /**
     * Runs the applet inside a JFrame as a standalone application.
     */
    public static void main (String args[]) {
    
            // The frame and applet are built on the Swing event thread, which is where Swing
            // components are meant to be created and changed.
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    
                    try{
                        UIManager.setLookAndFeel( "javax.swing.plaf.nimbus.NimbusLookAndFeel"); //sets the Nimbus look and feel
                        
                    }catch(Exception e) {
                    
                    }
                    
                    // The frame only hosts the applet's content pane, so init must run first;
                    // otherwise the JFXPanel would not yet be added.
                    JFrame frame = new JFrame("Ship Distance");
                    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    JApplet applet = new SyriZa();
                    applet.init();
                    
                    frame.setContentPane(applet.getContentPane());
                    // pack sizes the frame from the JFXPanel's preferred size of 1920 by 1080.
                    frame.pack();
                    frame.setLocationRelativeTo(null);
                    frame.setVisible(true);
                    applet.start();
                }
            });
        
    }
    
    
    
    
    /* Below is for javafx
     */
    private final static int JFXPANEL_WIDTH_INT = 1920;
    private final static int JFXPANEL_HEIGHT_INT = 1080;
    /**
     * The field is static and set in init; createScene later uses it on the JavaFX thread to
     * attach the finished scene.
     */
    private static JFXPanel fxContainer;


    @Override
    public void init() {
        //This method will init the javafx gui in javax window. 
        fxContainer = new JFXPanel();
        fxContainer.setPreferredSize(new Dimension(JFXPANEL_WIDTH_INT, JFXPANEL_HEIGHT_INT));
        // The JFXPanel fills the centre of the applet's BorderLayout content pane.
        add(fxContainer, BorderLayout.CENTER);
        
        // Scene nodes are built on the JavaFX application thread, not the Swing thread that runs
        // init, so the scene is attached some time after init returns.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                createScene();
                }
        });
    }
    
    
    private void createScene() {

        double CONVERT = 0.0006;
        double SCALE = 2;
        
        // Every node sits in a StackPane, which centres its children, so each translate value is
        // an offset from the window centre: with a 1920-wide panel, an X of about 872.7 is near
        // the right edge and -872.7 near the left.
        Button btn = new Button();      //Button Back to Menu and Exit
        
        // All four drive squares start at the same X on the right; the slider handler moves them
        // left from there.
        Rectangle ion = new Rectangle(4, 3, Color.BLUE);  //Square Shows How far Ion Drive Travels
        ion.setTranslateY(-450);
        ion.setTranslateX(872.7272727272726);
        
        Rectangle nuke = new Rectangle(4, 3, Color.YELLOWGREEN);  //Square Shows How far Nuclear Drive Travels
        nuke.setTranslateY(-432);
        nuke.setTranslateX(872.7272727272726);
        
        Rectangle warp = new Rectangle(4, 3, Color.DARKBLUE);  //Square Shows How far Warp Drive Travels
        warp.setTranslateY(-415.38461538461536);
        warp.setTranslateX(872.7272727272726);
        
        Rectangle f9 = new Rectangle(4, 3, Color.RED);  //Square Shows How far Falcon 9 Travels
        f9.setTranslateY(-400);
        f9.setTranslateX(872.7272727272726);
        
        
        Rectangle Scale = new Rectangle(2, 5, Color.BLACK);
        Scale.setTranslateY(-490.9090909090909);
        Scale.setTranslateX(872.7272727272726);
        
        
        Label scalet = new Label("1 Mega Meter");
        scalet.setTextFill(Color.BLACK);
        scalet.setTranslateY(-502.3255813953489);
        scalet.setTranslateX(872.7272727272726);
        
        
        Label key = new Label("Key");
        key.setTextFill(Color.BLACK);
        key.setTranslateY(-453.78151260504205);
        key.setTranslateX(-872.7272727272726);
 
        // Each label keeps its base text in a String so the handler can rebuild it with a new
        // distance.
        String iont = "Electrothermal \n & Ion Drive";
        Label ionl = new Label(iont + " 0Mm");
        ionl.setTextFill(Color.BLUE);
        ionl.setTranslateY(-423.5294117647059);
        ionl.setTranslateX(-872.7272727272726);
        
        
        String nuket = "Nuclear Thermal Rocket";
        Label nukel = new Label(nuket + " 0Mm");
        nukel.setTextFill(Color.YELLOWGREEN);
        nukel.setTranslateY(-397.0588235294117);
        nukel.setTranslateX(-872.7272727272726);
        
        
        String warpt = "Warp Drive";
        Label warpl = new Label(warpt + " 0Mm");
        warpl.setTextFill(Color.DARKBLUE);
        warpl.setTranslateY(-375);
        warpl.setTranslateX(-872.7272727272726);
        
        
        String f9t = "Falcon 9";
        Label f9l = new Label(f9t + " 0Mm");
        f9l.setTextFill(Color.RED);
        f9l.setTranslateY(-357.6158940397351);
        f9l.setTranslateX(-872.7272727272726);
        
        
        //labels for the time axis, Moon and Mars
        Label Time = new Label("Time in minutes");
        Time.setTextFill(Color.BLACK);
        Time.setTranslateY(407.54716981132077);
        
        Label Moon = new Label("Distance to Moon");
        Moon.setTextFill(Color.BLACK);
        Moon.setTranslateX(103.92727272727268);
        Moon.setTranslateY(-327.2727272727273);
        
        Label Mars = new Label("Distance to Mars");
        Mars.setTextFill(Color.BLACK);
        Mars.setTranslateX(-455127.2727272727);
        Mars.setTranslateY(-375);
        
        
        // Minutes run from 0 to 60, with tick marks labelled once per minute.
        Slider slider = new Slider(0, 60, 0);
        slider.setShowTickMarks(true);
        slider.setShowTickLabels(true);
        slider.setMajorTickUnit(1);
        slider.setBlockIncrement(.1f);
        slider.setSnapToTicks(true);
        // A positive Y offset places the slider below the centre, near the bottom of the window.
        slider.setTranslateY(432);
        
        btn.setText("Back To Menu");
        btn.setTranslateX(-872.7272727272726);
        btn.setTranslateY(-490.9090909090909);
        btn.setOnAction(new EventHandler<ActionEvent>() {
             
            @Override
            public void handle(ActionEvent event) {
                System.out.println(CONVERT);
            }
        });
        
        // This handler ends the JVM with status 0 when the button is clicked.
        btn.setOnAction(new EventHandler<ActionEvent>() {
             
            @Override
            public void handle(ActionEvent event) {
                System.exit(0);
            }
        });
        
        // Positions and labels are recalculated only when the slider is clicked with the mouse.
        slider.setOnMouseClicked(new EventHandler<MouseEvent>() {
             
            @Override
            public void handle(MouseEvent event) {
                
                // Any time other than zero hides the warp square and replaces its distance with a
                // text note.
                if(slider.getValue() != 0){
                    warp.setVisible(false);
                    warpl.setText(warpt + " Too far to display");
                }else{
                    warp.setVisible(true);
                    warpl.setText(warpt + " 0Mm");
                }
                    
                
               
                // Distance in Mm is speed times minutes, and SCALE doubles it into pixels moved
                // left. For example, at 10 minutes the ion square moves 54 × 10 × 2 = 1080 pixels,
                // from about 872.7 to about -207.3.
                ion.setTranslateX(872.7272727272726 - 54 * slider.getValue() * SCALE);
                // The int cast drops the fraction, so at 10 minutes the label shows 540Mm.
                ionl.setText(iont + " " + String.valueOf((int) (54 * slider.getValue())) + "Mm");
                
                nuke.setTranslateX(872.7272727272726 - 4.8 * slider.getValue() * SCALE);
                // At 10 minutes the nuclear label shows 48Mm and its square sits near 776.7.
                nukel.setText(nuket + " " + String.valueOf((int) (4.8 * slider.getValue())) + "Mm");
                
                f9.setTranslateX(872.7272727272726 - 0.21 * slider.getValue() * SCALE);
                // At 10 minutes 0.21 × 10 = 2.1 is cut to 2Mm, while the square still moves 4.2
                // pixels.
                f9l.setText(f9t + " " + String.valueOf((int) (0.21 * slider.getValue())) + "Mm");

                
            }
            
        });
        
               
        
        // Children added later are drawn on top of earlier ones wherever they overlap.
        StackPane root = new StackPane();
        
        root.getChildren().add(btn);
        root.getChildren().add(slider);
        root.getChildren().add(Scale);
        
        root.getChildren().add(ionl);
        root.getChildren().add(key);
        root.getChildren().add(ion);
        root.getChildren().add(nuke);
        root.getChildren().add(nukel);
        root.getChildren().add(warp);
        root.getChildren().add(warpl);
        root.getChildren().add(scalet);
        root.getChildren().add(Time);
        root.getChildren().add(Moon);
        root.getChildren().add(f9l);
        root.getChildren().add(f9);
        root.getChildren().add(Mars);
        
        Scene scene = new Scene(root);      //fills scene with nodes from pane
        
        // Setting the scene on the static panel makes the nodes appear in the Swing window.
        fxContainer.setScene(scene);
       
    }
    
}
