/*
 * Checks MsgQueue's order and blocking: items come out in insertion order, and dequeue on an empty
 * queue waits until another thread enqueues.
 */
package hp.ov.libovw;

import static org.junit.Assert.*;

import org.junit.Test;

public class MsgQueueTest
{
 @Test(timeout = 5000)
 public void firstInFirstOutAndWaits() throws Exception
 {
  final MsgQueue queue = new MsgQueue();
  queue.enqueue("a");
  queue.enqueue("b");
  assertEquals("a", queue.dequeue());
  assertEquals("b", queue.dequeue());

  new Thread()
  {
   public void run()
   {
    try {Thread.sleep(200);} catch (InterruptedException e) {}
    queue.enqueue("c");
   }
  }.start();
  long start = System.currentTimeMillis();
  assertEquals("c", queue.dequeue());
  // 150 rather than 200 ms leaves room for timer granularity.
  assertTrue(System.currentTimeMillis() - start >= 150);
 }
}
