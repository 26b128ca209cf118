// Stand-in for the B4A runtime's class module base.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }

        public BA getActivityBA() {
            return ba.getActivityBA();
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
