/*
 * Stand-in for the product's API server, which cannot be had here. A small HTTP + JSON server
 * (JDK HttpServer) on 127.0.0.1 that keeps accounts, sensor counts, panic events, geofence areas
 * and their events, and purchase reports in memory: loaded from a seed file (api-seed.json) and
 * changed by what the app sends. Requests carry the parent's login in the X-Login header; a login
 * it does not know gets 401. Accounts have no paid subscription, an ended trial and an expired
 * subscription (hasSubscription false; trialExpired, expired and subscriptionExpired true); only a
 * test's own change of an account (through findAccount) changes that.
 */
package com.veltelix.stubs.api;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class ApiServer {

    public static final class Account {
        public String owner, ref, name, type, mode, email, phone, panicRef;
        public boolean linked, demo, disabled, googlePlay, trialUsed, hasSubscription, expired, processing,
                freemium, cpEnabled, trialExpired, subscriptionExpired, panicActive, locked;
        public long expirationDate;
    }

    public static final class SensorCount {
        public String accountRef;
        public int type, count;
    }

    public static final class PanicEvent {
        public long id, time;
        public String accountRef, panicRef;
        public double latitude, longitude;
    }

    public static final class Area {
        public String ref, accountRef, name, notification, type, address;
        public Double latitude, longitude;
        public Integer radius;
        public boolean active, registered, changesSeen;
        public int changesCount;
    }

    public static final class AreaEvent {
        public String accountRef, areaRef, direction;
        public long time;
    }

    public static final class PurchaseReport {
        /** The login of the X-Login header; the others are the request's own fields. */
        public String sender;
        public String login, purchaseData, signature;
        public int errorCode;
    }

    /** The seed file's shape, and the server's state. */
    private static final class Store {
        List<String> logins = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<SensorCount> counts = new ArrayList<>();
        List<PanicEvent> panicEvents = new ArrayList<>();
        List<Area> areas = new ArrayList<>();
        List<AreaEvent> areaEvents = new ArrayList<>();
        List<PurchaseReport> purchaseReports = new ArrayList<>();
    }

    private static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Object OK = Collections.emptyMap();

    private final Gson gson = new Gson();
    private final Store store;
    private final HttpServer server;

    private ApiServer(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            store = gson.fromJson(reader, Store.class);
        }
        for (Account account : store.accounts) {
            account.hasSubscription = false;
            account.trialExpired = true;
            account.expired = true;
            account.subscriptionExpired = true;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port of 127.0.0.1 (0: any free port) with the seed's data. */
    public static ApiServer start(int port, Path seed) throws IOException {
        ApiServer apiServer = new ApiServer(port, seed);
        apiServer.server.start();
        return apiServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's API URL setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized Account findAccount(String accountRef) {
        return store.accounts.stream().filter(a -> a.ref.equals(accountRef)).findFirst().orElse(null);
    }

    public synchronized Area findArea(String accountRef, String areaRef) {
        return store.areas.stream().filter(a -> a.accountRef.equals(accountRef) && a.ref.equals(areaRef))
                .findFirst().orElse(null);
    }

    public synchronized List<PurchaseReport> getPurchaseReports() {
        return new ArrayList<>(store.purchaseReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String login = exchange.getRequestHeaders().getFirst("X-Login");
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), path, login, body);
            }
        } catch (HttpError e) {
            code = e.code;
            answer = Collections.singletonMap("error", e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = Collections.singletonMap("error", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String[] path, String login, String body) {
        if (login == null || !store.logins.contains(login)) {
            throw new HttpError(401, "Unknown login");
        }
        String call = method + " " + path[0];
        if (path.length == 1 && call.equals("POST purchases")) {
            PurchaseReport report = gson.fromJson(body, PurchaseReport.class);
            if (report == null || (report.errorCode == 0 && (isEmpty(report.purchaseData) || isEmpty(report.signature)))) {
                throw new HttpError(400, "Neither an error code nor purchase data with a signature");
            }
            report.sender = login;
            store.purchaseReports.add(report);
            return OK;
        }
        if (path.length == 1 && call.equals("GET accounts")) {
            return store.accounts.stream().filter(a -> login.equals(a.owner)).collect(Collectors.toList());
        }
        if (path.length < 3 || !path[0].equals("accounts")) {
            throw new HttpError(404, "No such call");
        }
        Account account = findAccount(path[1]);
        if (account == null || !login.equals(account.owner)) {
            throw new HttpError(404, "No such account");
        }
        String ref = account.ref;
        if (path.length == 3) {
            switch (method + " " + path[2]) {
                case "GET counts":
                    return store.counts.stream().filter(c -> ref.equals(c.accountRef)).collect(Collectors.toList());
                case "GET panic-events":
                    return store.panicEvents.stream().filter(e -> ref.equals(e.accountRef)).collect(Collectors.toList());
                case "GET areas":
                    return store.areas.stream().filter(a -> ref.equals(a.accountRef)).collect(Collectors.toList());
                case "GET area-events":
                    return store.areaEvents.stream().filter(e -> ref.equals(e.accountRef)).collect(Collectors.toList());
                default:
                    throw new HttpError(404, "No such call");
            }
        }
        if (path.length > 5 || !path[2].equals("areas")) {
            throw new HttpError(404, "No such call");
        }
        String areaRef = path[3];
        Area area = findArea(ref, areaRef);
        switch (method + (path.length == 5 ? " " + path[4] : "")) {
            case "PUT":
                Area sent = gson.fromJson(body, Area.class);
                sent.accountRef = ref;
                sent.ref = areaRef;
                store.areas.remove(area);
                store.areas.add(sent);
                return OK;
            case "DELETE":
                store.areas.remove(area);
                store.areaEvents.removeIf(e -> ref.equals(e.accountRef) && areaRef.equals(e.areaRef));
                return OK;
            case "POST register":
                areaOrFail(area).registered = true;
                return OK;
            case "POST seen":
                areaOrFail(area).changesCount = 0;
                area.changesSeen = true;
                return OK;
            default:
                throw new HttpError(404, "No such call");
        }
    }

    private static Area areaOrFail(Area area) {
        if (area == null) {
            throw new HttpError(404, "No such area");
        }
        return area;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Arguments: port (0: any free port; default 0), seed file (default stubs/api-seed.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/api-seed.json");
        System.out.println("API server listening on " + start(port, seed).getUrl());
    }
}
