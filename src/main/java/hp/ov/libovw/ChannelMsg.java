package hp.ov.libovw;

// Base of every message: the id that leads it on the wire

class ChannelMsg
{
 private int id;

 //------------------------------------------------------------------

 void setId (int theId) {id = theId;}

 int id() {return id;}

 //------------------------------------------------------------------

 int send (MsgChannel msgChan)
 {
  msgChan.sendInt (id);
  return 0;
 }

 //------------------------------------------------------------------

 int receive (MsgChannel msgChan)
 {
  id = msgChan.receiveInt();
  return 0;
 }
}
