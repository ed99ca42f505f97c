/*
 * Starts a Spring Boot context that runs a Swing entry point, and shows everything the program
 * prints in a scrolling console window. main prepares the Swing bootstrap before Spring starts.
 * The ConsoleWindow bean then does its set-up in two phases: one off the event dispatch thread and
 * one on it. Annotations on each method require that it runs on the matching thread. Once the
 * frame is visible, printed output is sent to the console.
 */
package swingutils.example;

import java.io.IOException;

import javax.swing.JFrame;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.stereotype.Component;

import swingutils.SysoutInterceptor;
import swingutils.components.console.RollingConsole;
import swingutils.frame.RichFrame;
import swingutils.spring.application.SwingApplication;
import swingutils.spring.application.SwingApplicationBootstrap;
import swingutils.spring.application.SwingEntryPoint;
import swingutils.spring.edt.EnableEDTAspects;
import swingutils.spring.edt.MustBeInEDT;
import swingutils.spring.edt.MustNotBeInEDT;

/**
 * Example Swing application started by Spring Boot: a window showing everything the application
 * prints.
 */
@SpringBootApplication
@SwingApplication
@EnableEDTAspects
public class ExampleApplication {

    public static void main(String[] args) throws IOException {
        // This must run before start, because the bootstrap has to be in place before the Spring
        // context and its beans are created.
        SwingApplicationBootstrap.beforeSpring();
        start(args);
    }

    /**
     * SpringApplication would otherwise set java.awt.headless to true.
     */
    public static ConfigurableApplicationContext start(String... args) {
        SpringApplication application = new SpringApplication(ExampleApplication.class);
        application.setHeadless(false);
        return application.run(args);
    }

    /**
     * The entry-point bean. Its two methods are called in two phases, first off the event dispatch
     * thread and then on it.
     */
    @Component
    public static class ConsoleWindow implements SwingEntryPoint {

        /**
         * Captures what the application prints to standard output, so it can be sent to the
         * console.
         */
        @Autowired
        private SysoutInterceptor sysoutInterceptor;

        @Override
        @MustNotBeInEDT
        public void initializeBeforeEdt() {
            System.out.println("Initialized off the EDT");
        }

        @Override
        @MustBeInEDT
        public void startInEdt() {
            RollingConsole console = new RollingConsole(100);
            RichFrame frame = new RichFrame();
            frame.setTitle("SwingUtils example application");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(console.getComponent());
            frame.setSize(800, 600);
            // Passing null centres the frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
            // The consumer is registered only after the frame is shown, so lines printed from now
            // on are appended to the on-screen console.
            sysoutInterceptor.registerSwingConsumer(console::append);
            System.out.println("Started in the EDT");
        }
    }
}
