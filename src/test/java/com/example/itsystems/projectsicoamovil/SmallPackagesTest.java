/*
 * Checks small helper packages under Robolectric: the cache keys, the named thread factory,
 * HandlerTaskRunner's background run and result callback, and io.IoUtils' class initialisation.
 * Each test stands alone. Results that arrive on other threads are collected through atomics, a
 * latch, joins, a sleep and idling of the main looper.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.thread.HandlerTaskRunner;
import cachekey.EmptySignature;
import cachekey.ObjectKey;
import threads.NamedThreadFactory;

@RunWith(RobolectricTestRunner.class)
public class SmallPackagesTest {

    @Test
    public void cacheKeysCompareAndHashByTheirValueAsGlideUsesThem() throws Exception {
        // ObjectKey equality follows its wrapped value, and its hash equals the string's own
        // hashCode.
        assertEquals(new ObjectKey("a.jpg"), new ObjectKey("a.jpg"));
        assertNotEquals(new ObjectKey("a.jpg"), new ObjectKey("b.jpg"));
        assertEquals("a.jpg".hashCode(), new ObjectKey("a.jpg").hashCode());
        MessageDigest key = MessageDigest.getInstance("SHA-256");
        // updateDiskCacheKey must feed exactly the UTF-8 bytes of "a.jpg" into the digest, so the
        // result equals a SHA-256 of that string alone.
        new ObjectKey("a.jpg").updateDiskCacheKey(key);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("a.jpg".getBytes(StandardCharsets.UTF_8)), key.digest());

        // EmptySignature is a single shared instance that writes nothing, so its digest equals the
        // SHA-256 of empty input.
        assertSame(EmptySignature.getInstance(), EmptySignature.getInstance());
        MessageDigest empty = MessageDigest.getInstance("SHA-256");
        EmptySignature.getInstance().updateDiskCacheKey(empty);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), empty.digest());
    }

    @Test
    public void theThreadFactoryNumbersItsThreadsAndRunsThemAtDefaultPriority() throws Exception {
        // Names come out as prefix plus a counter that starts at 0 and grows by one per newThread
        // call: first sicoa-0, then sicoa-1.
        NamedThreadFactory factory = new NamedThreadFactory("sicoa-");
        // -100 lies outside Android's thread priority range, so the assert also shows whether
        // run() ever stored a value.
        final AtomicInteger priority = new AtomicInteger(-100);
        Thread first = factory.newThread(new Runnable() {
            @Override
            public void run() {
                // Read inside the running thread, because Process priorities belong to the Linux
                // thread id and not to the Thread object.
                priority.set(Process.getThreadPriority(Process.myTid()));
            }
        });
        Thread second = factory.newThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // the separator between prefix and number is a hidden string, ""
        assertEquals("sicoa-0", first.getName());
        assertEquals("sicoa-1", second.getName());
        first.start();
        // join makes the value written in run() visible to the test thread before the assert.
        first.join();
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, priority.get());
    }

    @Test
    public void theTaskRunnerRunsATaskAndStopsWhenIdle() throws Exception {
        HandlerTaskRunner runner = new HandlerTaskRunner("tarea", Process.THREAD_PRIORITY_BACKGROUND, 100);
        final AtomicReference<String> result = new AtomicReference<>();
        final CountDownLatch ran = new CountDownLatch(1);
        // The task runs on the runner's thread and returns that thread's name; the second lambda
        // receives that result.
        runner.runAsync(() -> {
            ran.countDown();
            return Thread.currentThread().getName();
        }, value -> result.set(value));
        // Waits up to 5 s for the task to start; await returns false on timeout, which fails the
        // assert.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Sleeps in real time so the worker can finish, then idles the paused main looper so a
        // result it posted there gets delivered.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The task ran on a thread carrying the name given to the runner.
        assertEquals("tarea", result.get());
        // Scans every live thread for one named tarea; each one found must end within 2 s, so the
        // runner may not keep its thread alive after the work is done.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("tarea") && thread.isAlive()) {
                thread.join(2000);
                assertTrue(!thread.isAlive());
            }
        }
    }

    @Test
    public void theLineReaderStopsAtItsCharsetWhoseNameIsHidden() throws Exception {
        // Class.forName(String) also runs the static initialiser, so reaching fail() would mean
        // IoUtils initialised without error.
        try {
            Class.forName("io.IoUtils");
            fail();
        } catch (ExceptionInInitializerError e) {
            // Charset.forName("") in IoUtils' static initialiser; LineReader accepts no other charset
            assertTrue(e.getCause() instanceof java.nio.charset.IllegalCharsetNameException);
        }
    }
}
