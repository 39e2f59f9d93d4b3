package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Waits for the app's background work; ServidorDosTestes runs the stand-in server. */
public abstract class TesteApp {

    private static final ExecutorService fundo = Executors.newSingleThreadExecutor();
    private static final AtomicInteger pendentes = new AtomicInteger();

    /** AsyncTasks still run one at a time in the background, and are counted. */
    @Before
    public void contarTarefas() {
        ShadowPausedAsyncTask.overrideExecutor(tarefa -> {
            pendentes.incrementAndGet();
            fundo.execute(() -> {
                try {
                    tarefa.run();
                } finally {
                    pendentes.decrementAndGet();
                }
            });
        });
    }

    /** Runs the main looper until no AsyncTask is left and their results are delivered. */
    static void concluir() {
        aguardar(() -> {
            boolean livre = pendentes.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return livre && pendentes.get() == 0;
        });
    }

    /** The intent opens PrevisaoActivity for that city. */
    static void assertAbrePrevisao(Intent intent, String codigo, String nome, String pais) {
        assertEquals(PrevisaoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(codigo, intent.getStringExtra("cidadeCodigo"));
        assertEquals(nome, intent.getStringExtra("cidadeNome"));
        assertEquals(pais, intent.getStringExtra("cidadePais"));
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void aguardar(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > fim) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
