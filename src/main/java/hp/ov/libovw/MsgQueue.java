package hp.ov.libovw;

// Simple Message Queue. It's thread safe.

class MsgQueue
{
    private ObjectLinkedList queue = new ObjectLinkedList();

//------------------------------------------------------------------

 synchronized void enqueue (Object theMsg)
 {
  queue.append(theMsg);
  // Each enqueue adds one message, so waking one waiter is enough.
  notify();
 }

//------------------------------------------------------------------
// Return the first msg. If there is no msg then wait for one.
//------------------------------------------------------------------

 synchronized Object dequeue () throws InterruptedException
 {
  // Recheck after every wake, since wait can return with the queue still empty.
  while (queue.size() == 0)
          wait();
  return queue.remove();
 }
}
